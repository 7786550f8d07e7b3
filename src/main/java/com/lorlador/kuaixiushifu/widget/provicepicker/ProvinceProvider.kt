/*
 * Supplies the linked wheel picker with three levels: provinces, their cities, and those cities'
 * districts. Each lower level is built from the index chosen one level up. The find methods turn a
 * preset value into an index for one level, and each returns -1 when nothing matches.
 */
package com.lorlador.kuaixiushifu.widget.provicepicker

import com.github.gzuliyujiang.wheelpicker.contract.LinkageProvider
import com.lorlador.kuaixiushifu.model.City
import com.lorlador.kuaixiushifu.model.District
import com.lorlador.kuaixiushifu.model.Province

class ProvinceProvider(val data:List<Province>,val isShowThird:Boolean = true): LinkageProvider {
    override fun firstLevelVisible(): Boolean {
        return true
    }

    override fun thirdLevelVisible(): Boolean {
        return isShowThird
    }

    override fun provideFirstData(): List<Province> {
        return data
    }

    override fun linkageSecondData(firstIndex: Int): List<City> {
        // An index of -1 means nothing is selected yet, so the first province's cities are used.
        // This needs data to hold at least one province.
        return if (firstIndex == -1) {
            data[0].children
        } else data[firstIndex].children
    }

    override fun linkageThirdData(firstIndex: Int, secondIndex: Int): List<District> {
        val list = linkageSecondData(firstIndex)
        if (list.isEmpty()) {
            return mutableListOf()
        }
        // When no province is selected, the first city's districts are shown. An empty city list
        // gives an empty result rather than an index error.
        return if (firstIndex == -1) {
            list[0].children
        } else list[secondIndex].children
    }

    override fun findFirstIndex(firstValue: Any?): Int {
        if (firstValue == null) {
            return -1
        }
        if (firstValue is Province) {
            return data.indexOf(firstValue)
        }
        // A value that is not a Province is compared as a string. The first province whose code
        // text equals it, or whose name contains it, wins. This lets a code or a partial name
        // select a province.
        data.forEachIndexed { index, any ->
            if (any.code.toString() == firstValue.toString()||any.name.contains(firstValue.toString())) {
                return index
            }
        }


        return -1
    }

    /**
     * Searches only the cities of the province at firstIndex. It uses the same rule as
     * findFirstIndex: equals for City objects, and otherwise the first code or name-substring
     * match.
     */
    override fun findSecondIndex(firstIndex: Int, secondValue: Any?): Int {
        if (secondValue == null) {
            return -1
        }
        val linkageSecondData = linkageSecondData(firstIndex)
        if (secondValue is City) {
            return linkageSecondData.indexOf(secondValue)
        }
        linkageSecondData.forEachIndexed { index, city ->
            if (city.code.toString() ==secondValue.toString()||city.name.contains(secondValue.toString())) {
                return index
            }
        }

        return -1
    }

    override fun findThirdIndex(firstIndex: Int, secondIndex: Int, thirdValue: Any?): Int {
        if (thirdValue == null) {
            return -1
        }
        // Searches only the districts under the chosen province and city, so both indices must
        // already be valid for that lookup.
        val linkageThirdData = linkageThirdData(firstIndex, secondIndex)
        if (thirdValue is District) {
            return linkageThirdData.indexOf(thirdValue)
        }

        linkageThirdData.forEachIndexed { index, any ->
            if (any.code.toString() ==thirdValue.toString()||any.name.contains(thirdValue.toString())) {
                return index
            }
        }

        return -1
    }
}
