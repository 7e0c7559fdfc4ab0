package com.vellalor.main.bean;

/**
 * One row of the personal notification list; nothing reads its fields.
 */
public class MessageBean {
}
