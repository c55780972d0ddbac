/*
 * Lets a caller push a current page number and a total page count.
 */
package com.kelin.banner.page;

public interface Pageable {

    void setCurrentPage(int currentPage);

    void setTotalPage(int totalPage);
}
