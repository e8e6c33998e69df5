package com.zenvovia.proxy.bean;

/**
 * The signed-in user's token that IInnerEvent hands on; nothing reads its members yet.
 */
public class UserToken {
}
