// Stand-in for Umeng Share's platform enum (com.umeng.socialize.bean.SHARE_MEDIA): only the platforms
// this app names. Of these, only the WeChat ones can be shared to here (see ShareAction).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    MORE,
    SMS,
    EMAIL,
    FLICKR,
    FOURSQUARE,
    TUMBLR,
    POCKET,
    PINTEREST,
    LINKEDIN,
    INSTAGRAM,
    GOOGLEPLUS,
    YNOTE,
    EVERNOTE
}
