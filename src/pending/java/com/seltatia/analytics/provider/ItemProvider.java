package com.seltatia.analytics.provider;

import java.util.List;

/**
 * Источник, предоставляющий элементы.
 */
public interface ItemProvider {

    /**
     * @return Список элементов
     */
    List<Item> getItems();

}
