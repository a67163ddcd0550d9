/*
 * Controllers provide an initialization check and a tick update that receives the elapsed time.
 */
package com.welberia.daam.controller;

import com.welberia.daam.util.IInit;

public interface IController extends IInit {

    void onTick(long elapsedTime);
}
