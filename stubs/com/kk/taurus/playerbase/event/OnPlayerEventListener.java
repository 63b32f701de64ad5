/*
 * Stand-in for PlayerBase's com.kk.taurus.playerbase.event.OnPlayerEventListener (library not
 * served): the player's event codes and their listener.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

public interface OnPlayerEventListener {
    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_RESET = -99008;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    int PLAYER_EVENT_ON_BUFFERING_START = -99010;
    int PLAYER_EVENT_ON_BUFFERING_END = -99011;
    int PLAYER_EVENT_ON_BUFFERING_UPDATE = -99012;
    int PLAYER_EVENT_ON_SEEK_TO = -99013;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = -99014;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_VIDEO_SIZE_CHANGE = -99017;
    int PLAYER_EVENT_ON_PREPARED = -99018;
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;
    int PLAYER_EVENT_ON_STATUS_CHANGE = -99031;
    int PLAYER_EVENT_ON_PROVIDER_DATA_START = -99050;
    int PLAYER_EVENT_ON_PROVIDER_DATA_SUCCESS = -99051;
    int PLAYER_EVENT_ON_PROVIDER_DATA_ERROR = -99052;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
