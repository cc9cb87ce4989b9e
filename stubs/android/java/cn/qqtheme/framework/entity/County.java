// Stand-in for AndroidPicker (cn.qqtheme.framework): a county, read by fastjson.
package cn.qqtheme.framework.entity;

public class County extends Area {
}
