package app.play.select.item;

/**
 * 用于通用列表数据适配器情况
 */
public class SelectableItem<T> {
	/**
	 * 数据
	 */
	public T data;
	/**
	 * 是否选中
	 */
	public boolean selected;
}
