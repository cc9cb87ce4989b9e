/*
 * Wrapper matching a JSON item whose payload sits under a comment key.
 */
package com.dm0858.bianmin.model.entity;

public class CommentData {


    public Comment comment;
}
