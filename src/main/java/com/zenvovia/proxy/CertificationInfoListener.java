/*
 * Single-method callback that receives the player's real-name certification info as a
 * CertificationInfo.
 */
package com.zenvovia.proxy;

import com.zenvovia.proxy.bean.CertificationInfo;

/**
 * @描述: 玩家实名认证信息回调接口
 */
public interface CertificationInfoListener {

   void onResult(CertificationInfo info);
}
