/*
 * An empty final class; it adds no members of its own to the interface it implements.
 */
package app.ucenter.common;

public final class ProviderStub
  implements j.a.a.d.a_2 {


}
