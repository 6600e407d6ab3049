package com.MeltaTro.app.SimpleClasses;

import java.util.ArrayList;

/**
 * Receives a server answer: OnSuccess for a "200" code, OnFail for anything else.
 */
public interface API_CallBack {
    void OnSuccess(String responce);

    void ArrayData(ArrayList dataArray);

    void OnFail(String responce);
}
