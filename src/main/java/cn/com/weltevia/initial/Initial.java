/*
 * Three setup steps a screen exposes: title, views and data.
 */
package cn.com.weltevia.initial;

public interface Initial {
    public void setupTitle();

    public void setupViews();

    public void initData();
}
