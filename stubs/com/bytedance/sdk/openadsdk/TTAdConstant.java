// Stand-in for the Pangle ad SDK's com.bytedance.sdk.openadsdk.TTAdConstant (called members only).
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
