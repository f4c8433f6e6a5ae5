// Stand-in for AppLovin MAX's reward (an ad service that can't be had here); the code reads none
// of its members.
package com.applovin.mediation;

public class MaxReward {
}
