/*
 * Callback receiving an ad's revenue, network name, id and one further string.
 */
package com.unity3d.player;

public interface ReportAdInterface {
    void onAdRevenuePaid( Double price, String NetWorkName, String id, String rge);

}
