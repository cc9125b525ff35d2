/*
 * Supplies FeatureTagDO items by index, with getCount telling how many a reader may ask for.
 */
package com.quavivan.sheng.view.scoreview;

import com.quavivan.sheng.model.FeatureTagDO;

/**
 * The tags a score view reads: how many there are and each one by position.
 */
public interface ScoreTagSource {

    int getCount();

    FeatureTagDO getTag(int position);
}
