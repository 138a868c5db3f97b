package model;

/** Base of the news SDK's plain items. */
public class BaseItem extends JsonBean {
}
