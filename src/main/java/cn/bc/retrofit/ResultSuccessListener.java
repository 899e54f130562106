/*
 * Generic single-method callback that receives one value of type T.
 */
package cn.bc.retrofit;

public interface ResultSuccessListener<T> {

    void success(T t);

}
