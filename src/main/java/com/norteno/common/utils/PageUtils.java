/*
 * Copies the records and paging numbers out of a MyBatis-Plus Page into a serializable holder with
 * getters only, so a page query can be returned as one object.
 */
package com.norteno.common.utils;

import com.baomidou.mybatisplus.plugins.Page;

import java.io.Serializable;
import java.util.List;

/**
 * 分页工具类
 */
public class PageUtils implements Serializable {
    private static final long serialVersionUID = 1L;
    //总记录数
    private long totalCount;
    //每页记录数
    private int pageSize;
    //总页数
    private long totalPage;
    //当前页数
    private int currPage;
    //列表数据
    private List<?> list;

    /**
     * The counters are copied once here, so later changes to the Page do not show; the list field
     * refers to the same list the page returned.
     */
    public PageUtils(Page<?> page) {
        this.list = page.getRecords();
        this.totalCount = page.getTotal();
        this.pageSize = page.getSize();
        this.currPage = page.getCurrent();
        this.totalPage = page.getPages();
    }

    public long getTotalCount() {
        return totalCount;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getTotalPage() {
        return totalPage;
    }

    public int getCurrPage() {
        return currPage;
    }

    public List<?> getList() {
        return list;
    }
}
