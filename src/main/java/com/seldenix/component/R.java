package com.seldenix.component;

public final class R {
    private R() {}
}
