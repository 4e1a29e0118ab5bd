/*
 * Two request code constants, 300 and 310, stored as Integer.
 */
package com.peltania.peltania.constant;

public class RequestCodes {
    public static final Integer REQUEST_CHOOSE_CITY = 300;
    public static final Integer REQUEST_PICK_PHOTO = 310;
}
