package com.appsflyer.ad.newbyear.icon;

public class AdInfo {
    /**
     * id : 物料ID
     * title : 广告标题
     * subtitle : 副标题
     * style : 模板
     * url : 链接
     * duration : 提交金币时长(秒)
     * type : 扩展类型（具体见AdEvents）
     */

    public String id;
    public String title;
    public String subtitle;
    public String style;
    public String imageUrl;
    public int order;
    public String url = "";
    public long duration;
    public String type;
    public long createTime;
    public String packageName;
    public long timeInterval;
    public int dailyMax;

}
