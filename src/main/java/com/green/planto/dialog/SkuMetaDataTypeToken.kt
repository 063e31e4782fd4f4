/*
 * Defines the Gson type token that lets UnpaidDialog parse SkuMetaData.
 */
package com.green.planto.dialog

import com.google.gson.reflect.TypeToken

class SkuMetaDataTypeToken : TypeToken<UnpaidDialog.SkuMetaData>()
