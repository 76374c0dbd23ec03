/*
 * A plain holder with public mutable fields and no logic. The browser screens fill it and stamp
 * downloadTime, and then hand it to the download sheet through the view model's currentParsedLink.
 */
package app.browser.videoinfo;

/**
 * What a post page gives for its video: the SD video url, the HD link, the page url, the title,
 * the og:image thumbnail, the description image, the og:title (duration) and the time it was read.
 * Every field stays null until the page supplies it. message is its own member: the download tab
 * opens its sheet for a url or a message, and extractVideoInfo sets no message, so a page without
 * a video takes the nothing-found path.
 */
public class VideoInfo {
    public String url;
    public String hdLink;
    public String pageUrl;
    public String title;
    public String thumbnail;
    public String description;
    public String duration;
    public String downloadTime;
    public String message;
}
