/*
 * Paged list response carrying the total record count and the rows of one page.
 */
package org.dorretia.xhfincal.component.model;

import java.util.List;

public class BaseListResult<T> extends BaseResult{
    public int total;//	总记录数	integer
    public List<T> rows;
}
