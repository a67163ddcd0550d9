/*
 * Entry point that only constructs a CtrMain.
 */
package com.welberia.daam;

import com.welberia.daam.controller.CtrMain;

public class Main {
    public static void main(String[] args) {
        new CtrMain();
    }
}
