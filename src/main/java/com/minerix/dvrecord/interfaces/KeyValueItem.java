package com.minerix.dvrecord.interfaces;

/**
 * A key with its value, e.g. a size with its unit or a result flag with its message.
 */
public class KeyValueItem<K, V> {
    private K key;
    private V value;

    public KeyValueItem(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    public void setValue(V value) {
        this.value = value;
    }
}
