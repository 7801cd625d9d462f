package com.android.gemstone.sdk.online.utils;

import com.android.gemstone.sdk.online.GemUser;

/**
 * 换取token返回的json数据解析类。
 */
public class UserJsonParse extends BaseJsonParse<GemUser> {
}
