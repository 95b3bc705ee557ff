package utils

/** Pages needed for `total` items at `pageSize` a page (the last one partial): 35 at 10 gives 4. */
fun getTotalPages(total: Int, pageSize: Int): Int =
    (total + pageSize - 1) / pageSize
