package model;

/** Base of the value part of a news server reply. */
public class BaseData extends JsonBean {
}
