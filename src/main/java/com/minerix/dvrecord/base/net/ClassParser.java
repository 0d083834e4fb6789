/*
 * Parser that maps payload JSON onto a fixed class through JsonUtils; of() lets callers write
 * ClassParser.of(X.class) without repeating the type argument.
 */
package com.minerix.dvrecord.base.net;

import com.minerix.dvrecord.core.util.JsonUtils;

public class ClassParser<T> implements Parser<T> {

  protected Class<T> clazz;

  public ClassParser(Class<T> clazz) {
    this.clazz = clazz;
  }

  @Override
  public T parse(String json) {
    return JsonUtils.fromJson(json, clazz);
  }

  public static <T> ClassParser<T> of(Class<T> clazz) {
    return new ClassParser<T>(clazz);
  }
}
