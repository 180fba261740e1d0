// Stand-in for the Baidu SDK class WalkRoutePlanError.
package com.baidu.mapapi.walknavi.model;

public class WalkRoutePlanError {}
