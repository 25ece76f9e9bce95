package di.scoped;

import inject.ValueProvider;

/**
 * スコープ付きアクセス用のProvider.
 *
 * 原則としてこのインタフェースを直接的に使用するのではなく、<br>
 * DoubleCheck.of()にこのproviderのimplementionクラスを与え、
 * そのinstanceを利用する.
 *
 * <pre>
 * this.provider = DoubleCheck.of( this.appProvider );
 * </pre>
 * <br>
 *
 */
public interface ScopedProvider<t>
        extends ValueProvider<t> {
}   // ScopedProvider
