/*
 * Unit tests for values derived in the data classes: the per-jin price string, the joined region
 * text, and the ok flag of a response.
 */
package com.ixrito.app

import com.ixrito.app.data.AnimalTrace
import com.ixrito.app.data.ApiResp
import com.ixrito.app.data.Product
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

class DataRulesTest {
    @Test
    fun pricePerJinPrefersUnitPriceElseDerivesItElseDash() {
        // An explicit unitPrice wins over the price and weight.
        assertEquals("15.50", Product(unitPrice = 15.5, price = 3000.0, weight = 250.0).pricePerJin)
        // 3000 ÷ 250 = 12, and the expected 6.00 is half of that.
        assertEquals("6.00", Product(price = 3000.0, weight = 250.0).pricePerJin)
        // A zero weight gives a dash instead of a division.
        assertEquals("-", Product(price = 3000.0, weight = 0.0).pricePerJin)
        assertEquals("-", Product().pricePerJin)
    }

    @Test
    fun regionDropsMissingPartsAndDashesWhenNoneIsLeft() {
        assertEquals("内蒙古 科尔沁区", AnimalTrace(province = "内蒙古", district = "科尔沁区").region)
        // An empty region uses an em dash, unlike the hyphen used for prices.
        assertEquals("—", AnimalTrace().region)
    }

    @Test
    fun aMissingStatusIsNotOk() {
        assertFalse(ApiResp<Any>(msg = "x").ok)
    }
}
