/*
 * Plain mutable record of one video file, with public fields and no behaviour.
 */
package com.hq128.chatuidemo.domain;

public class VideoEntity {
    public String title;
    public String filePath;
    public int ID ;
    public int duration;
    public int size;

}
