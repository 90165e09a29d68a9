package com.dravadex.yuxinvoicestudy;

/**
 * 服务条款. The same screen as ClauseActivity under its own label.
 */
public class Clause2Activity extends ClauseActivity {
}
