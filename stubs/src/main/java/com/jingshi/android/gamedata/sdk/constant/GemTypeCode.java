/*
 * Stand-in for the statistics SDK's role event types (see README).
 */
package com.jingshi.android.gamedata.sdk.constant;

public enum GemTypeCode {
    CREATEROLE,
    LEVELUP
}
