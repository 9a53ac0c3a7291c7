package com.mob;

/**
 * Stand-in for MobSDK (not served on Maven Central): it takes the user's privacy-policy answer.
 * The stand-in sends nothing anywhere, so the answer is taken at once and a given callback is
 * told so.
 */
public final class MobSDK {

    private MobSDK() {
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        if (callback != null) {
            callback.onComplete(null);
        }
    }
}
