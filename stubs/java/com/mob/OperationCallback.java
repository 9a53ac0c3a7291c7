package com.mob;

/**
 * Stand-in for MobSDK (not served on Maven Central): the callback of an SDK operation.
 */
public interface OperationCallback<T> {

    void onComplete(T data);
}
