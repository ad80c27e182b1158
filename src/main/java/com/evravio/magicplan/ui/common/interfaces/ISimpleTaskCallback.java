/*
 * Callback that receives only the successful result of a task.
 */
package com.evravio.magicplan.ui.common.interfaces;

public interface ISimpleTaskCallback<T>{
    void onSuccess(T result);
}
