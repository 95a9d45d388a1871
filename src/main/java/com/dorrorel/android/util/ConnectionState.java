/*
 * The client's session states, held in GlobalData.connectionState, which is OFFLINE at start and
 * again after reset.
 */
package com.dorrorel.android.util;

/**
 * Where the client stands with the service: offline, logging in, idle after login, or in one of the
 * call, monitor, multicast and meeting states.
 */
public enum ConnectionState {
    OFFLINE,
    LOGINNING,
    LOGINCANCEL,
    NORMAL,
    DIALING,
    DIALWAITING,
    CALLING,
    INCOMINGCALL,
    MONITORPREPARE,
    MONITORING,
    MONITORED,
    MULTICAST,
    CONFERENCE,
    AUDIOMEETING
}
