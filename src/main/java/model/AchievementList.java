/*
 * Response type whose payload type, Entry, declares no fields of its own.
 */
package model;

import api.BaseResponse;

public class AchievementList extends BaseResponse<AchievementList.Entry> {
    public class Entry {
    }
}
