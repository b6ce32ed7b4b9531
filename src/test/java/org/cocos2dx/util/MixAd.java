package org.cocos2dx.util;

/** Present only in the tests, so that Service.getRegService finds it. */
class MixAd {
}
