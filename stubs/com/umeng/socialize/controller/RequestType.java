// Stand-in for the share service (an outside service, not served here): the kind of service asked for.
package com.umeng.socialize.controller;

public enum RequestType {
    SOCIAL
}
