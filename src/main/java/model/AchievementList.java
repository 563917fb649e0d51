package model;

import api.ApiResponse;

public class AchievementList extends ApiResponse<AchievementList.Entry> {
    public class Entry {
    }
}
