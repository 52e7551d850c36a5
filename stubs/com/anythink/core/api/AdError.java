package com.anythink.core.api;

/** Stand-in for the TopOn ad SDK's load error (no SDK here): the stand-in's loads always fill. */
public interface AdError {
    String getCode();

    String getFullErrorInfo();
}
