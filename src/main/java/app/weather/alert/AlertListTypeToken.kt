package app.weather.alert

import com.google.gson.reflect.TypeToken
import weather.model2.Location2

// 供 Gson 解析列表使用的 TypeToken 子类
internal class AlertListTypeToken : TypeToken<List<Location2>>()
