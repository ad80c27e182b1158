/*
 * Callback for a task: its result on success, or an error that may be null.
 */
package com.evravio.magicplan.ui.common.interfaces;

import androidx.annotation.Nullable;

public interface ITaskCallback<T> {
    void onSuccess(T result);
    void onError(@Nullable Throwable error);
}
