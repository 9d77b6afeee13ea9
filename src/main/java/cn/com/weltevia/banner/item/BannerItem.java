/*
 * Carries one banner entry's image URL and title in two public fields.
 */
package cn.com.weltevia.banner.item;

public class BannerItem {
	public String imgUrl;
	public String title;
}
