// Stand-in for the framework's page of search results (com.triplice): the rows of one page and the total count.
package com.triplice.seriet10.common.types;

import java.util.List;

public class PageDTO<T> {

    public List<T> items;

    public long totalCount;

    public PageDTO(List<T> items, long totalCount) {
        this.items = items;
        this.totalCount = totalCount;
    }
}
