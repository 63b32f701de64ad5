/*
 * A generic single-method callback that takes one value of type T and returns nothing.
 */
package app.ucenter.common;

public interface Callback<T> {
  void accept(T t);
}
