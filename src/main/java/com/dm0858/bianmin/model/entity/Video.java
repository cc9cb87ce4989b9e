package com.dm0858.bianmin.model.entity;

/**
 * One entry of VideoModel.VideoListBean; nothing reads its contents.
 */
public class Video {
}
